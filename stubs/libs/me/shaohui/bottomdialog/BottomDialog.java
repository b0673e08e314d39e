/*
 * Stand-in for BottomDialog (me.shaohui:bottomdialog, no registry serves it): a DialogFragment
 * that shows a layout across the bottom of the screen and hands its view to a listener to wire.
 */
package me.shaohui.bottomdialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class BottomDialog extends DialogFragment {

    private FragmentManager fragmentManager;
    private ViewListener viewListener;
    private int layoutRes;

    public static BottomDialog create(FragmentManager manager) {
        BottomDialog dialog = new BottomDialog();
        dialog.fragmentManager = manager;
        return dialog;
    }

    public BottomDialog setViewListener(ViewListener listener) {
        viewListener = listener;
        return this;
    }

    public BottomDialog setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public BottomDialog show() {
        show(fragmentManager, "BottomDialog");
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutRes, container, false);
        viewListener.bindView(view);
        return view;
    }

    @Override
    public void onStart() {
        // Only gravity and size are set here; BottomDialog also gives the dialog its own style,
        // with a slide-up animation and a set dim amount, which this stub leaves to the platform
        // defaults.
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface ViewListener {
        void bindView(View v);
    }
}
