/*
 * Plays small view animations: a circular reveal and hide anchored near a bottom corner, scale
 * pulses for touch and click feedback, grow and shrink effects that also switch visibility, a fade
 * swap of an image, and expand and collapse driven by height. Each method starts its animation and
 * returns at once. The only state involved is the view's own scale, visibility and layout height,
 * so pairs such as touch down and touch up, shrink down and shrink up, or expand and collapse
 * depend on the state the other one leaves behind.
 */
package www.keymakers.co.mansourcollege.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class AnimUtils {

    /**
     * Start Reveal Animation from bottom-left or right corner
     *
     * @param targetView the view to be displayed
     * @param duration   the animation's duration
     */
    public static void circularRevealView(final View targetView, int duration) {
        // Direction comes from LocaleUtils, which only checks for Arabic. The sign flips the 64dp
        // offset so that it always moves inward from the chosen edge.
        boolean isRTL = LocaleUtils.isRtlDirection();
        int isRTLValue = isRTL ? -1 : 1;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The centre sits 64dp in from the right edge in LTR or the left edge in RTL, and 64dp
            // above the bottom. With left 0, right 1080, bottom 1920 and 64dp equal to 192px, LTR
            // gives x 888 and RTL gives x 192, both with y 1728.
            int x = (isRTLValue == -1) ? targetView.getLeft() : targetView.getRight();
            x -= DimensionsUtils.convertDpToPx(64) * isRTLValue;
            int y = targetView.getBottom() - DimensionsUtils.convertDpToPx(64);

            int startRadius = 0;
            // The circle ends at the larger side of the view.
            int endRadius = Math.max(targetView.getWidth(), targetView.getHeight());

            Animator anim =
                    ViewAnimationUtils.createCircularReveal(targetView, x, y, startRadius, endRadius);

            // The view is made visible before the animation starts so the growing circle is drawn.
            targetView.setVisibility(View.VISIBLE);
            anim.setDuration(duration);
            anim.start();
        } else {
            // Circular reveal needs Lollipop, so older systems just show the view without
            // animation.
            targetView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverse of this:circularRevealView(View, int) -> to hide view
     *
     * @param targetView the view to be hidden
     * @param duration   the animation's duration
     */
    public static void circularHideView(final View targetView, int duration) {
        boolean isRTL = LocaleUtils.isRtlDirection();
        int isRTLValue = isRTL ? -1 : 1;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int x = (isRTLValue == -1) ? targetView.getLeft() : targetView.getRight();
            x -= DimensionsUtils.convertDpToPx(64) * isRTLValue;
            int y = targetView.getBottom() - DimensionsUtils.convertDpToPx(64);

            // The circle starts at the view's width and shrinks to nothing, around the same centre
            // that circularRevealView uses.
            int startRadius = targetView.getWidth();
            int endRadius = 0;

            Animator anim =
                    ViewAnimationUtils.createCircularReveal(targetView, x, y, startRadius, endRadius);


            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // INVISIBLE keeps the view's space in the layout, while the older-system
                    // branch below uses GONE and frees that space, so the resulting layout can
                    // differ by API level.
                    targetView.setVisibility(View.INVISIBLE);
                }
            });

            anim.setDuration(duration);
            anim.start();
        } else {
            targetView.setVisibility(View.GONE);
        }
    }

    /**
     * Bubble Up When and After chosen, Scale up then shrink down to 1.0 normal
     */
    public static void startBubbleUpEffect(View targetView) {
        AnimatorSet set = new AnimatorSet();
        // The view jumps to 2.5 times its size and settles back to 1 over 500ms.
        ObjectAnimator scaleItemX = ObjectAnimator.ofFloat(targetView, "scaleX", 2.5f, 1f);
        ObjectAnimator scaleItemY = ObjectAnimator.ofFloat(targetView, "scaleY", 2.5f, 1f);

        set.playTogether(scaleItemX, scaleItemY);
        set.setDuration(500);
        set.start();
    }

    /**
     * Bubble down by default when touching the RecyclerView item
     *
     * @param targetView the item pressed
     */
    public static void startTouchDownBubbleEffect(View targetView) {
        // Uses 0.85 as the default scale.
        startTouchDownBubbleEffect(targetView, 0.85f);
    }

    /**
     * Bubble down by default when touching the RecyclerView item
     *
     * @param targetView the item pressed
     * @param shrinkBy   the scale after touching
     */
    public static void startTouchDownBubbleEffect(View targetView, float shrinkBy) {
        AnimatorSet set = new AnimatorSet();
        // The repeated end value holds the shrunken scale for the second half of the 100ms. The
        // view stays shrunk until startTouchUpBubbleEffect resets it.
        ObjectAnimator scaleItemX = ObjectAnimator.ofFloat(targetView, "scaleX", 1f, shrinkBy, shrinkBy);
        ObjectAnimator scaleItemY = ObjectAnimator.ofFloat(targetView, "scaleY", 1f, shrinkBy, shrinkBy);

        set.playTogether(scaleItemX, scaleItemY);
        set.setDuration(100);
        set.start();
    }

    /**
     * Animate the item's scale back to normal when the touch is released
     *
     * @param targetView the item pressed
     */
    public static void startTouchUpBubbleEffect(View targetView) {
        AnimatorSet set = new AnimatorSet();
        // All keyframes are 1, so the scale snaps straight back to normal rather than easing.
        ObjectAnimator scaleItemX = ObjectAnimator.ofFloat(targetView, "scaleX", 1f, 1f, 1f);
        ObjectAnimator scaleItemY = ObjectAnimator.ofFloat(targetView, "scaleY", 1f, 1f, 1f);

        set.playTogether(scaleItemX, scaleItemY);
        set.setDuration(100);
        set.start();
    }

    /**
     * Shrink the item slightly and bring it back to normal on click
     *
     * @param targetView the item pressed
     */
    public static void startClickBubbleEffect(View targetView) {
        AnimatorSet set = new AnimatorSet();
        float shrinkBy = 0.9f;
        // Three values split 150ms into two 75ms legs: shrink to 0.9, then return to 1.
        ObjectAnimator scaleItemX = ObjectAnimator.ofFloat(targetView, "scaleX", 1f, shrinkBy, 1f);
        ObjectAnimator scaleItemY = ObjectAnimator.ofFloat(targetView, "scaleY", 1f, shrinkBy, 1f);

        set.playTogether(scaleItemX, scaleItemY);
        set.setDuration(150);
        set.start();
    }

    /**
     * Scale the item to the given value and bring it back to normal on click
     *
     * @param targetView the item pressed
     * @param endValue   the intermediate scale
     */
    public static void startClickBubbleEffect(View targetView, float endValue) {
        AnimatorSet set = new AnimatorSet();
        // Uses the same two 75ms legs with the caller's endValue in the middle. A value above 1
        // grows the view instead of shrinking it.
        ObjectAnimator scaleItemX = ObjectAnimator.ofFloat(targetView, "scaleX", 1f, endValue, 1f);
        ObjectAnimator scaleItemY = ObjectAnimator.ofFloat(targetView, "scaleY", 1f, endValue, 1f);

        set.playTogether(scaleItemX, scaleItemY);
        set.setDuration(150);
        set.start();
    }

    /**
     * Touch Bubble for fast clicking
     *
     * @param targetView The item to be animated
     */
    public static void startTouchBubbleEffect(final View targetView) {
        AnimatorSet set = new AnimatorSet();
        // Six values give five 40ms steps over 200ms: shrink to 0.9, hold, return to 1, then hold
        // for the last 80ms.
        ObjectAnimator scaleItemX = ObjectAnimator.ofFloat(targetView, "scaleX", 1f, 0.9f, 0.9f, 1f, 1f, 1f);
        ObjectAnimator scaleItemY = ObjectAnimator.ofFloat(targetView, "scaleY", 1f, 0.9f, 0.9f, 1f, 1f, 1f);

        set.playTogether(scaleItemX, scaleItemY);
        set.setDuration(200);
        set.start();
    }

    /**
     * Shrink the view to zero and once animation ends make it Gone
     *
     * @param targetView the view to be shrunk
     */
    public static void startShrinkDownEffect(final View targetView) {
        AnimatorSet set = new AnimatorSet();
        // Three 100ms steps: grow to 1.15, hold, then shrink to 0.
        ObjectAnimator scaleItemX = ObjectAnimator.ofFloat(targetView, "scaleX", 1f, 1.15f, 1.15f, 0f);
        ObjectAnimator scaleItemY = ObjectAnimator.ofFloat(targetView, "scaleY", 1f, 1.15f, 1.15f, 0f);

        set.playTogether(scaleItemX, scaleItemY);
        set.setDuration(300);
        set.start();
        // When the set ends, the view becomes GONE with its scale left at 0. startShrinkUpEffect
        // starts from 0, so it can bring the view back.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                targetView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Make the view Visible with bubble effect
     *
     * @param targetView the view to be visible
     */
    public static void startShrinkUpEffect(final View targetView) {
        // The view is shown first so that its growth from zero is visible.
        targetView.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        // Four 100ms steps: grow from 0 to 1.1, hold for 200ms, then settle to 1.
        ObjectAnimator scaleItemX = ObjectAnimator.ofFloat(targetView, "scaleX", 0f, 1.1f, 1.1f, 1.1f, 1f);
        ObjectAnimator scaleItemY = ObjectAnimator.ofFloat(targetView, "scaleY", 0f, 1.1f, 1.1f, 1.1f, 1f);

        set.playTogether(scaleItemX, scaleItemY);
        set.setDuration(400);
        set.start();
    }

    /**
     * ImageView Fade-out fade-in animation Effect, change the ImageView Bitmap
     *
     * @param context  the context of the activity
     * @param oldImage the main ImageView to be changed Bitmap
     * @param newImage the new Bitmap to be set
     */
    public static void startImageViewSlideEffect(final Context context, final ImageView oldImage, final Bitmap newImage) {
        // Uses the platform's fade animations, and the image swap happens between them.
        final Animation animOut = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
        final Animation animIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);

        animOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The bitmap changes only once the old image has fully faded out, and then the new
                // one fades in.
                oldImage.setImageBitmap(newImage);
                animIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                oldImage.startAnimation(animIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        oldImage.startAnimation(animOut);
    }


    /**
     * To make the expand animation as AccordionView
     *
     * @param targetView The view to be expanded
     */
    public static void expandEffect(final View targetView) {
        // As wide as the parent, and as high as the content needs.
        targetView.measure(View.MeasureSpec.makeMeasureSpec(((View) targetView.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // This measured height is the target the view grows to. The parent must already be laid
        // out, because its width sets the measure.
        final int targetHeight = targetView.getMeasuredHeight();

        // The view is set one pixel high before it is made visible, so it never draws at full
        // height before the animation.
        targetView.getLayoutParams().height = 1;
        targetView.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The height grows linearly, so at time 0.5 a 300px target is 150px. On the last
                // frame it returns to WRAP_CONTENT, so later content changes can still resize the
                // view.
                targetView.getLayoutParams().height = interpolatedTime == 1
                        ? LinearLayout.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                targetView.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // The duration works out to 1dp per millisecond: 300px at density 2 is 150dp, so the
        // animation takes 150ms.
        a.setDuration((int) (targetHeight / targetView.getContext().getResources().getDisplayMetrics().density));
        targetView.startAnimation(a);
    }

    /**
     * THe opposite of expandEffect
     *
     * @param targetView the view to be Collapsed
     */
    public static void collapseEffect(final View targetView) {
        // Uses the last measured height, so the view must have been laid out. expandEffect resets
        // the height itself, so the two methods can alternate.
        final int initialHeight = targetView.getMeasuredHeight();
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    // On the last frame the view is hidden rather than set to zero height. Its
                    // layout height stays at the last value, which expandEffect later overwrites.
                    targetView.setVisibility(View.GONE);
                } else {
                    // For example, 300px at time 0.25 gives 225px.
                    targetView.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    targetView.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // Collapse speed of 1dp/ms
        a.setDuration((int) (initialHeight / targetView.getContext().getResources().getDisplayMetrics().density));
        targetView.startAnimation(a);
    }
}
