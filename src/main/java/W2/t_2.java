/*
 * Holds three animations taken from a merge-paths description, registers each on the layer with
 * this object as listener, and relays every change notification to the listeners added through a.
 */
package W2;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public final class t_2 implements Content, BaseKeyframeAnimation.AnimationListener {
    public final FloatKeyframeAnimation d;
    public final FloatKeyframeAnimation e;
    public final FloatKeyframeAnimation f;
    public final boolean a;
    public final int c;
    public final ArrayList b = new ArrayList();

    @Override
    public final void setContents(List list, List list2) {
    }

    @Override
    public final String getName() {
        // The name of the trim path is not kept.
        return null;
    }

    public t_2(BaseLayer animationLayer, ShapeTrimPath mergePaths) {
        // getClass() throws if mergePaths is null, before any field is read.
        mergePaths.getClass();
        this.a = mergePaths.isHidden();
        this.c = mergePaths.getType().ordinal();
        BaseKeyframeAnimation firstAnimation = mergePaths.getStart().createAnimation();
        this.d = (FloatKeyframeAnimation) firstAnimation;
        BaseKeyframeAnimation secondAnimation = mergePaths.getEnd().createAnimation();
        this.e = (FloatKeyframeAnimation) secondAnimation;
        BaseKeyframeAnimation thirdAnimation = mergePaths.getOffset().createAnimation();
       this.f = (FloatKeyframeAnimation) thirdAnimation;
        animationLayer.addAnimation(firstAnimation);
        animationLayer.addAnimation(secondAnimation);
        animationLayer.addAnimation(thirdAnimation);
       firstAnimation.addUpdateListener(this);
        secondAnimation.addUpdateListener(this);
        thirdAnimation.addUpdateListener(this);
    }

    public final void a(BaseKeyframeAnimation.AnimationListener listener) {
        this.b.add(listener);
    }

    @Override
public final void onValueChanged() {
    // Listeners are called in the order they were added; an empty list makes this a no-op.
    for (int i = 0; i < this.b.size(); i++) {
        ((BaseKeyframeAnimation.AnimationListener) this.b.get(i)).onValueChanged();
    }
}
}
