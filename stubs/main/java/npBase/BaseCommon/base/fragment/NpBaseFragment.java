// Stand-in for npBase's NpBaseFragment: androidx Fragment that inflates loadLayout(), ButterKnife-binds it, then runs initView.
package npBase.BaseCommon.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class NpBaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(loadLayout(), container, false);
        ButterKnife.bind(this, root);
        initView(savedInstanceState);
        return root;
    }

    protected abstract int loadLayout();

    protected void initView(Bundle savedInstanceState) {
        initView();
    }

    protected abstract void initView();

    public abstract void startActivity(Class<?> clz);

    public abstract void startActivityAndFinish(Class<?> clz);

    public abstract void startActivityForResult(Class<?> clz, int requestCode);
}
