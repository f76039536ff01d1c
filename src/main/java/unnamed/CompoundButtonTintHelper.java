/*
 * Applies a button drawable and tint settings to one CompoundButton. loadFromAttributes runs once
 * over the styled XML attributes. It picks the button drawable and pushes any tint list or tint
 * mode straight to the view. applyButtonTint re-applies the tint kept in the public fields to the
 * view's current drawable, and does nothing unless hasButtonTint or hasButtonTintMode is true.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CompoundButton;

public class CompoundButtonTintHelper {
   public final CompoundButton view;

   public CompoundButtonTintHelper(CompoundButton view) {
      this.view = view;
   }

   /**
    * The drawable is wrapped and mutated so the tint lands on its own copy of the state rather
    * than on state shared with other users of the same resource. A stateful drawable is then
    * synced to the view's drawable state, so it shows the current checked or pressed look before
    * it is set back on the view.
    */
   public void applyButtonTint() {
      Drawable dr = CompatUtils.Helper.getButtonDrawable(this.view);
      if (dr != null && (this.hasButtonTint || this.hasButtonTintMode)) {
         Drawable d = CompatUtils.Helper.wrap(dr).mutate();
         if (this.hasButtonTint) {
            CompatUtils.Helper.setTintList(d, this.buttonTintList);
         }

         if (this.hasButtonTintMode) {
            CompatUtils.Helper.setTintMode(d, this.buttonTintMode);
         }

         if (d.isStateful()) {
            d.setState(this.view.getDrawableState());
         }

         this.view.setButtonDrawable(d);
      }
   }

   /**
    * The compat button attribute wins over android:button. The android attribute is used only when
    * the compat one is absent, is 0, or names a resource that cannot be found.
    */
   public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
      Context context = this.view.getContext();
      int[] iArr = Styleable.CompoundButton;
      TypedArrayWrapper v = TypedArrayWrapper.obtainStyled(context, attrs, iArr, defStyleAttr, 0);
      CompoundButton compoundButton = this.view;
      ViewCompatHelper.saveAttributeData(compoundButton, compoundButton.getContext(), iArr, attrs, v.typedArray, defStyleAttr, 0);

      try {
         boolean buttonDrawableLoaded = false;
         int currentValue;
         if (v.hasValue(Styleable.CompoundButton_buttonCompat)) {
            currentValue = v.getResourceId(Styleable.CompoundButton_buttonCompat, 0);
            if (currentValue != 0) {
               try {
                  this.view.setButtonDrawable(CompatUtils.Helper.getDrawable(this.view.getContext(), currentValue));
                  buttonDrawableLoaded = true;
               } catch (Resources.NotFoundException notFound) {
                  // falls back to android:button below
               }
            }
         }

         if (!buttonDrawableLoaded && v.hasValue(Styleable.CompoundButton_android_button)) {
            currentValue = v.getResourceId(Styleable.CompoundButton_android_button, 0);
            if (currentValue != 0) {
               this.view.setButtonDrawable(CompatUtils.Helper.getDrawable(this.view.getContext(), currentValue));
            }
         }

         if (v.hasValue(Styleable.CompoundButton_buttonTint)) {
            CompatUtils.Helper.setButtonTintList(this.view, v.getColorStateList(Styleable.CompoundButton_buttonTint));
         }

         if (v.hasValue(Styleable.CompoundButton_buttonTintMode)) {
            PorterDuff.Mode parseTintMode = DrawableHelper.parseTintMode(v.getInt(Styleable.CompoundButton_buttonTintMode, -1), null);
            // From Lollipop on, the framework setter takes the mode. Below that, only views that
            // implement TintableButton get it, and any other view ignores it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
               this.view.setButtonTintMode(parseTintMode);
            } else if (this.view instanceof TintableButton) {
               ((TintableButton)this.view).setSupportButtonTintMode(parseTintMode);
            }

         }
      } finally {
         // Recycling in finally returns the typed array even when a drawable lookup throws.
         v.typedArray.recycle();
      }
   }

   /**
    * Tint list and mode read by applyButtonTint, each one used only when its matching has flag is
    * set.
    */
   public ColorStateList buttonTintList = null;
   public PorterDuff.Mode buttonTintMode = null;
   public boolean hasButtonTint = false;
   public boolean hasButtonTintMode = false;
   public boolean hasCompatButton;
}
