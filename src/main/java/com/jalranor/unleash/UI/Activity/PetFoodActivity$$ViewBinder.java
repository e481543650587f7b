/*
 * Connects PetFoodActivity's layout views to its fields and click handlers, and later removes that
 * link. bind creates an InnerUnbinder, whose constructor looks up each view by id in source
 * through the Finder. It stores the view on the target, cast to RadioButton or CheckBox where the
 * field needs it, and keeps its own reference. It then sets a DebouncingOnClickListener that
 * forwards the click to one of the target's handler methods. unbind must come after construction:
 * it nulls the target's view fields, removes each listener it set and drops its references, and a
 * second call throws.
 */
package com.jalranor.unleash.UI.Activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalranor.unleash.R;

/**
 * Entry point for binding: the returned Unbinder owns all the bindings made for target until its
 * unbind is called.
 */
public class PetFoodActivity$$ViewBinder<T extends PetFoodActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and one reference per clicked view, so unbind can still remove listeners
   * after the target's fields have been nulled.
   */
  protected static class InnerUnbinder<T extends PetFoodActivity> implements Unbinder {
    protected T target;

    /**
     * One field per view that gets a click listener, fifteen in all. Thirteen mirror target
     * fields; the last two hold the preview and request views, which the target does not keep.
     */
    private View view2131689827;

    private View view2131689828;

    private View view2131689829;

    private View view2131689830;

    private View view2131689832;

    private View view2131689823;

    private View view2131689824;

    private View view2131689825;

    private View view2131689826;

    private View view2131689834;

    private View view2131689835;

    private View view2131689836;

    private View view2131689837;

    private View view2131689706;

    private View view2131689707;

    /**
     * The description string passed with each lookup names the field and method involved, and is
     * used in the error raised when a required view is absent from source.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The three frequency views are stored as plain View, so no cast is needed.
      view = finder.findRequiredView(source, R.id.v_three_days, "field 'v_three_days' and method 'setFrequency'");
      target.v_three_days = view;
      view2131689827 = view;
      // The debouncing listener lets a burst of rapid taps reach the handler once, not once per
      // tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed on, so setFrequency can tell from it which of the three was
          // tapped.
          target.setFrequency(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.v_seven_days, "field 'v_seven_days' and method 'setFrequency'");
      target.v_seven_days = view;
      view2131689828 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setFrequency(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.v_fifteen_days, "field 'v_fifteen_days' and method 'setFrequency'");
      target.v_fifteen_days = view;
      view2131689829 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setFrequency(p0);
        }
      });
      // Chicken and beef share the setMealOptions handler, just as the frequency views share
      // setFrequency.
      view = finder.findRequiredView(source, R.id.v_chicken, "field 'v_chicken' and method 'setMealOptions'");
      target.v_chicken = view;
      view2131689830 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setMealOptions(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.v_beef, "field 'v_beef' and method 'setMealOptions'");
      target.v_beef = view;
      view2131689832 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setMealOptions(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_mince_rice, "field 'rb_mince_rice' and method 'setMealProportions'");
      // castView converts the found view to the field's RadioButton type. If the layout holds a
      // different widget, an error naming this field is raised instead.
      target.rb_mince_rice = finder.castView(view, R.id.rb_mince_rice, "field 'rb_mince_rice'");
      view2131689823 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setMealProportions(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_mince, "field 'rb_mince' and method 'setMealProportions'");
      target.rb_mince = finder.castView(view, R.id.rb_mince, "field 'rb_mince'");
      view2131689824 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setMealProportions(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_pieces, "field 'rb_pieces' and method 'setMealProportions'");
      target.rb_pieces = finder.castView(view, R.id.rb_pieces, "field 'rb_pieces'");
      view2131689825 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setMealProportions(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_half_mince_pieces, "field 'rb_half_mince_pieces' and method 'setMealProportions'");
      target.rb_half_mince_pieces = finder.castView(view, R.id.rb_half_mince_pieces, "field 'rb_half_mince_pieces'");
      view2131689826 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setMealProportions(p0);
        }
      });
      // The four topping views are cast to CheckBox and all forward to setToppings.
      view = finder.findRequiredView(source, R.id.rb_fish, "field 'rb_fish' and method 'setToppings'");
      target.rb_fish = finder.castView(view, R.id.rb_fish, "field 'rb_fish'");
      view2131689834 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setToppings(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_krill, "field 'rb_krill' and method 'setToppings'");
      target.rb_krill = finder.castView(view, R.id.rb_krill, "field 'rb_krill'");
      view2131689835 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setToppings(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_egg, "field 'rb_egg' and method 'setToppings'");
      target.rb_egg = finder.castView(view, R.id.rb_egg, "field 'rb_egg'");
      view2131689836 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setToppings(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rb_none, "field 'rb_none' and method 'setToppings'");
      target.rb_none = finder.castView(view, R.id.rb_none, "field 'rb_none'");
      view2131689837 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.setToppings(p0);
        }
      });
      // There is no target field for this view: only the listener is set, and the reference kept
      // here is the only handle unbind has.
      view = finder.findRequiredView(source, R.id.tv_preview, "method 'preview'");
      view2131689706 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.preview();
        }
      });
      // Like the preview view, the request button is kept only in this class, for later listener
      // removal.
      view = finder.findRequiredView(source, R.id.btn_request_food, "method 'petFoodRequestCheck'");
      view2131689707 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.petFoodRequestCheck();
        }
      });
    }

    /**
     * A null target means unbind already ran; the guard turns a second call into an
     * IllegalStateException.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the target's view fields lets the activity drop its references to the layout's
      // views once unbound.
      target.v_three_days = null;
      target.v_seven_days = null;
      target.v_fifteen_days = null;
      target.v_chicken = null;
      target.v_beef = null;
      target.rb_mince_rice = null;
      target.rb_mince = null;
      target.rb_pieces = null;
      target.rb_half_mince_pieces = null;
      target.rb_fish = null;
      target.rb_krill = null;
      target.rb_egg = null;
      target.rb_none = null;

      // Each anonymous listener captures target, so removing it stops the view from keeping the
      // activity reachable. The local references are used because two of these views never had
      // target fields.
      view2131689827.setOnClickListener(null);
      view2131689827 = null;
      view2131689828.setOnClickListener(null);
      view2131689828 = null;
      view2131689829.setOnClickListener(null);
      view2131689829 = null;
      view2131689830.setOnClickListener(null);
      view2131689830 = null;
      view2131689832.setOnClickListener(null);
      view2131689832 = null;
      view2131689823.setOnClickListener(null);
      view2131689823 = null;
      view2131689824.setOnClickListener(null);
      view2131689824 = null;
      view2131689825.setOnClickListener(null);
      view2131689825 = null;
      view2131689826.setOnClickListener(null);
      view2131689826 = null;
      view2131689834.setOnClickListener(null);
      view2131689834 = null;
      view2131689835.setOnClickListener(null);
      view2131689835 = null;
      view2131689836.setOnClickListener(null);
      view2131689836 = null;
      view2131689837.setOnClickListener(null);
      view2131689837 = null;
      view2131689706.setOnClickListener(null);
      view2131689706 = null;
      view2131689707.setOnClickListener(null);
      view2131689707 = null;

      // Clearing target last marks this unbinder as spent, which the check at the top of unbind
      // relies on.
      this.target = null;
    }
  }
}
