/*
 * Attaches the settings fragment's pet-profile add icon to its callProfile method. bind returns an
 * unbinder that looks up the view, sets a debounced click listener forwarding to the fragment, and
 * keeps the view so unbind can clear the listener and both references. unbind works once; a second
 * call throws because target is already null.
 */
package com.jalranor.unleash.UI.MenuFragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalranor.unleash.R;

public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SettingsFragment> implements Unbinder {
        protected T target;

        private View petProfileAddView;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // findRequiredView fails when the id is missing from the layout; the quoted text names
            // the bound method in that failure message.
            view = finder.findRequiredView(source, R.id.iv_pet_profile_add, "method 'callProfile'");
            petProfileAddView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.callProfile();
                }
            });
        }

        @Override
        public void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            petProfileAddView.setOnClickListener(null);
            petProfileAddView = null;
            target = null;
        }
    }
}
