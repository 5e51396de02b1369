// Stand-in for npBase's NpBaseFragment: androidx Fragment that inflates loadLayout(), ButterKnife-binds it, then runs initView.
package npBase.BaseCommon.base.fragment;

import android.content.Intent;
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

    public void startActivity(Class<?> clz) {
        startActivity(new Intent(getActivity(), clz));
    }

    public void startActivityAndFinish(Class<?> clz) {
        startActivity(clz);
        getActivity().finish();
    }

    public void startActivityForResult(Class<?> clz, int requestCode) {
        startActivityForResult(new Intent(getActivity(), clz), requestCode);
    }
}
