/*
 * Binds FeedbackActivity's upload-log image, content and phone inputs, and feedback button, and
 * sends clicks on the image and button to the activity's single click method. The constructor
 * first lets the superclass bind the shared title-bar views, then binds these. unbind clears the
 * fields, detaches both listeners and calls the superclass last. A second unbind throws.
 */
package com.app.cy.mtkwatch.main.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.cy.mtkwatch.R;
import com.app.cy.mtkwatch.base.TitleSubActivity_ViewBinding;

public class FeedbackActivity_ViewBinding extends TitleSubActivity_ViewBinding {
  private FeedbackActivity target;

  private View ivUploadLogView;

  private View btnFeedbackView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // With no root given, the window's decor view is used, so the lookups search the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_uploadLog, "field 'iv_uploadLog' and method 'click'");
    target.iv_uploadLog = Utils.castView(view, R.id.iv_uploadLog, "field 'iv_uploadLog'", ImageView.class);
    ivUploadLogView = view;
    // ButterKnife's debouncing listener drops a second click that comes right after the first, so
    // a double tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_feedback, "method 'click'");
    // The button gets no field on the activity and is kept here only so unbind can remove its
    // listener.
    btnFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A null target means unbind already ran; this is how repeat calls are caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_uploadLog = null;
    target.et_content = null;
    target.et_phone = null;

    ivUploadLogView.setOnClickListener(null);
    ivUploadLogView = null;
    btnFeedbackView.setOnClickListener(null);
    btnFeedbackView = null;

    // The superclass is unbound last, the reverse of the constructor order.
    super.unbind();
  }
}
