/*
 * Binds the views of PetProfileActivity's layout to its fields and click handlers, and undoes that
 * binding on request. bind only creates an InnerUnbinder, and its constructor does the work: it
 * looks up each view in source through the Finder, stores it in the matching target field, and
 * attaches a click listener. These listeners call the target's removeProfile,
 * createOrUpdateProfile, selectPet, SelectSize or setMeatSelection. Every clickable view is also
 * kept in a private field so that unbind can later detach its listener. unbind may run once per
 * InnerUnbinder; a second call throws.
 */
package com.jalranor.unleash.UI.Activity;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalranor.unleash.R;

/**
 * Entry point that ButterKnife.bind reaches for PetProfileActivity; it keeps no state, and every
 * binding lives in the returned Unbinder.
 */
public class PetProfileActivity$$ViewBinder<T extends com.jalranor.unleash.UI.Activity.PetProfileActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound activity and each view that got a listener; a null target marks the bindings
   * as already cleared.
   */
  protected static class InnerUnbinder<T extends com.jalranor.unleash.UI.Activity.PetProfileActivity> implements Unbinder {
    protected T target;

    /**
     * Each view field below holds one clickable view found in the constructor, so that unbind can
     * remove its listener without looking the view up again.
     */
    private View view2131689708;

    private View view2131689709;

    private View view2131689877;

    private View view2131689880;

    private View view2131689883;

    private View view2131689868;

    private View view2131689870;

    private View view2131689872;

    private View view2131689875;

    private View view2131689813;

    private View view2131689815;

    private View view2131689816;

    private View view2131689817;

    private View view2131689879;

    private View view2131689881;

    private View view2131689884;

    private View view2131689869;

    private View view2131689871;

    private View view2131689873;

    private View view2131689876;

    /**
     * Looks up all bound views in one pass; a required view missing from the layout stops the
     * binding, with the quoted description naming the field and handler in the message.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The local view is reused for every lookup; each result is copied into its own field before
      // the next lookup overwrites it.
      view = finder.findRequiredView(source, R.id.btn_remove, "field 'btn_remove' and method 'removeProfile'");
      // castView checks the found view against the Button type of btn_remove before it is
      // assigned.
      target.btn_remove = finder.castView(view, R.id.btn_remove, "field 'btn_remove'");
      view2131689708 = view;
      // A debouncing listener collapses quick repeated taps, so one tap burst leads to one
      // removeProfile call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.removeProfile();
        }
      });
      view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'createOrUpdateProfile'");
      target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
      view2131689709 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.createOrUpdateProfile();
        }
      });
      // v_dog is declared as a plain View, so no cast is needed and the found view is assigned
      // directly.
      view = finder.findRequiredView(source, R.id.v_dog, "field 'v_dog' and method 'selectPet'");
      target.v_dog = view;
      view2131689877 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The tapped view is passed on so that selectPet can read the pet type from its tag.
          target.selectPet(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.v_cat, "field 'v_cat' and method 'selectPet'");
      target.v_cat = view;
      view2131689880 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.selectPet(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.v_bird, "field 'v_bird' and method 'selectPet'");
      target.v_bird = view;
      view2131689883 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.selectPet(p0);
        }
      });
      // The four size circles all route to SelectSize, which tells them apart by the tapped view's
      // tag.
      view = finder.findRequiredView(source, R.id.v_small, "field 'v_small' and method 'SelectSize'");
      target.v_small = view;
      view2131689868 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.SelectSize(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.v_medium, "field 'v_medium' and method 'SelectSize'");
      target.v_medium = view;
      view2131689870 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.SelectSize(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.v_large, "field 'v_large' and method 'SelectSize'");
      target.v_large = view;
      view2131689872 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.SelectSize(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.v_gaint, "field 'v_gaint' and method 'SelectSize'");
      target.v_gaint = view;
      view2131689875 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.SelectSize(p0);
        }
      });
      // The four feeding radio buttons share setMeatSelection, which reads the code from the
      // tapped button's tag.
      view = finder.findRequiredView(source, R.id.rb_meat_everyday, "field 'rb_meat_everyday' and method 'setMeatSelection'");
      target.rb_meat_everyday = finder.castView(view, R.id.rb_meat_everyday, "field 'rb_meat_everyday'");
      view2131689813 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setMeatSelection(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_meat_alternate, "field 'rb_meat_alternate' and method 'setMeatSelection'");
      target.rb_meat_alternate = finder.castView(view, R.id.rb_meat_alternate, "field 'rb_meat_alternate'");
      view2131689815 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setMeatSelection(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_meat_week, "field 'rb_meat_week' and method 'setMeatSelection'");
      target.rb_meat_week = finder.castView(view, R.id.rb_meat_week, "field 'rb_meat_week'");
      view2131689816 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setMeatSelection(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_no_meat, "field 'rb_no_meat' and method 'setMeatSelection'");
      target.rb_no_meat = finder.castView(view, R.id.rb_no_meat, "field 'rb_no_meat'");
      view2131689817 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setMeatSelection(p0);
        }
      });
      // These views are only read or changed by the activity, so they get a typed lookup and no
      // listener, and unbind needs nothing beyond nulling their fields.
      target.et_pet_name = finder.findRequiredViewAsType(source, R.id.et_pet_name, "field 'et_pet_name'", AppCompatEditText.class);
      target.et_pet_breed = finder.findRequiredViewAsType(source, R.id.et_pet_breed, "field 'et_pet_breed'", AppCompatEditText.class);
      target.et_additional_info = finder.findRequiredViewAsType(source, R.id.et_additional_info, "field 'et_additional_info'", AppCompatEditText.class);
      target.tv_edit = finder.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
      target.iv_pet_image = finder.findRequiredViewAsType(source, R.id.iv_pet_image, "field 'iv_pet_image'", ImageView.class);
      target.ll_dog_Category = finder.findRequiredViewAsType(source, R.id.ll_dog_Category, "field 'll_dog_Category'", LinearLayout.class);
      target.tv_weight = finder.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
      target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
      // The text labels next to the circles have no activity field and are bound for their clicks
      // alone, so tapping a label acts like tapping its circle.
      view = finder.findRequiredView(source, R.id.tv_dog, "method 'selectPet'");
      view2131689879 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.selectPet(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_cat, "method 'selectPet'");
      view2131689881 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.selectPet(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_bird, "method 'selectPet'");
      view2131689884 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.selectPet(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_small, "method 'SelectSize'");
      view2131689869 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.SelectSize(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_medium, "method 'SelectSize'");
      view2131689871 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.SelectSize(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_large, "method 'SelectSize'");
      view2131689873 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.SelectSize(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_gaint, "method 'SelectSize'");
      view2131689876 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.SelectSize(p0);
        }
      });
    }

    /**
     * Works in a fixed order: it checks that bindings still exist, nulls every target field,
     * detaches each listener, and finally drops the target.
     */
    @Override public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.btn_remove = null;
      target.btn_save = null;
      target.v_dog = null;
      target.v_cat = null;
      target.v_bird = null;
      target.v_small = null;
      target.v_medium = null;
      target.v_large = null;
      target.v_gaint = null;
      target.rb_meat_everyday = null;
      target.rb_meat_alternate = null;
      target.rb_meat_week = null;
      target.rb_no_meat = null;
      target.et_pet_name = null;
      target.et_pet_breed = null;
      target.et_additional_info = null;
      target.tv_edit = null;
      target.iv_pet_image = null;
      target.ll_dog_Category = null;
      target.tv_weight = null;
      target.tv_age = null;

      // Removing a listener drops the anonymous listener and its captured target, so the views no
      // longer point back to the activity.
      view2131689708.setOnClickListener(null);
      view2131689708 = null;
      view2131689709.setOnClickListener(null);
      view2131689709 = null;
      view2131689877.setOnClickListener(null);
      view2131689877 = null;
      view2131689880.setOnClickListener(null);
      view2131689880 = null;
      view2131689883.setOnClickListener(null);
      view2131689883 = null;
      view2131689868.setOnClickListener(null);
      view2131689868 = null;
      view2131689870.setOnClickListener(null);
      view2131689870 = null;
      view2131689872.setOnClickListener(null);
      view2131689872 = null;
      view2131689875.setOnClickListener(null);
      view2131689875 = null;
      view2131689813.setOnClickListener(null);
      view2131689813 = null;
      view2131689815.setOnClickListener(null);
      view2131689815 = null;
      view2131689816.setOnClickListener(null);
      view2131689816 = null;
      view2131689817.setOnClickListener(null);
      view2131689817 = null;
      view2131689879.setOnClickListener(null);
      view2131689879 = null;
      view2131689881.setOnClickListener(null);
      view2131689881 = null;
      view2131689884.setOnClickListener(null);
      view2131689884 = null;
      view2131689869.setOnClickListener(null);
      view2131689869 = null;
      view2131689871.setOnClickListener(null);
      view2131689871 = null;
      view2131689873.setOnClickListener(null);
      view2131689873 = null;
      view2131689876.setOnClickListener(null);
      view2131689876 = null;

      // Setting target to null is what makes any later unbind call throw.
      this.target = null;
    }
  }
}
