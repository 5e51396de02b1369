// Stand-in for npBase's NpBaseActivity: FragmentActivity that sets loadLayout(), ButterKnife-binds it, then runs initView.
package npBase.BaseCommon.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

public abstract class NpBaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        afterCreateBeforeInitView();
        setContentView(loadLayout());
        ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    protected void afterCreateBeforeInitView() {
    }

    protected abstract int loadLayout();

    protected void initView(Bundle savedInstanceState) {
        initView();
    }

    protected abstract void initView();

    public Activity getActivity() {
        return this;
    }

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(this, clz));
    }

    public void startActivityAndFinish(Class<?> clz) {
        startActivity(clz);
        finish();
    }

    public void startActivityForResult(Class<?> clz, int requestCode) {
        startActivityForResult(new Intent(this, clz), requestCode);
    }
}
