package com.jalranor.unleash.UI.MenuFragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.jalranor.unleash.R;

/**
 * Wires the add-pet view to callProfile on the bound SettingsFragment.
 */
public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements c_2<T> {
    @Override
    public Unbinder bind(b_2 finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SettingsFragment> implements Unbinder {
        protected T target;

        private View petProfileAddView;

        protected InnerUnbinder(T target, b_2 finder, Object source) {
            this.target = target;

            View view;
            // The lookup message names the target method so that a binding error can identify it.
            view = finder.a(source, R.id.iv_pet_profile_add, "method 'callProfile'");
            petProfileAddView = view;
            view.setOnClickListener(new a_2() {
                @Override
                public void doClick(View clickedView) {
                    target.callProfile();
                }
            });
        }

        @Override
        public void unbind() {
            // Calling unbind twice throws, because target is cleared on the first call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Removes the listener and drops its references so the fragment is not retained after
            // unbinding.
            petProfileAddView.setOnClickListener(null);
            petProfileAddView = null;
            target = null;
        }
    }
}
