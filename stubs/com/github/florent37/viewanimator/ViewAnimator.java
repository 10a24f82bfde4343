package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Small working replacement for florent37's ViewAnimator (not served by any registry): only the
 * members the project calls, animate(views).scale(values).duration(ms).start(), built on
 * ObjectAnimator.
 */
public class ViewAnimator {

    private final AnimatorSet animatorSet = new AnimatorSet();

    public static AnimationBuilder animate(View... views) {
        return new AnimationBuilder(new ViewAnimator(), views);
    }

    public void cancel() {
        animatorSet.cancel();
    }

    public static class AnimationBuilder {
        private final ViewAnimator viewAnimator;
        private final View[] views;
        private final List<Animator> animators = new ArrayList<>();
        private long duration = 300;

        AnimationBuilder(ViewAnimator viewAnimator, View[] views) {
            this.viewAnimator = viewAnimator;
            this.views = views;
        }

        public AnimationBuilder scale(float... values) {
            for (View view : views) {
                animators.add(ObjectAnimator.ofFloat(view, View.SCALE_X, values));
                animators.add(ObjectAnimator.ofFloat(view, View.SCALE_Y, values));
            }
            return this;
        }

        public AnimationBuilder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public ViewAnimator start() {
            viewAnimator.animatorSet.playTogether(animators);
            viewAnimator.animatorSet.setDuration(duration);
            viewAnimator.animatorSet.start();
            return viewAnimator;
        }
    }
}
