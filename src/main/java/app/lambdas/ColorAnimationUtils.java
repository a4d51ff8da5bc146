package app.lambdas;

import compose.applier.Composer;
import compose.applier.ComposerImpl;
import compose.applier.EmptyMarker;
import compose.applier.ValueState;

import app.animation.AnimationHelper;
import app.animation.AnimationSpec;
import app.animation.MessageListener;
import app.dispatch2.ColorKey;
import graphics.ColorValue;

/**
 * Utility for animating a color value.
 *
 * <p>Remembers a converter keyed on the color's {@link ColorKey} and delegates to
 * {@link AnimationHelper#animateValue}.</p>
 */
public abstract class ColorAnimationUtils {

    /**
     * Animates a color value over time using the given animation spec.
     *
     * @param colorValue The target color value to animate to.
     * @param spec The animation spec to use.
     * @param composer The current composer.
     * @return An animation state holder providing the current animated color.
     */
    public static final ValueState animateColor(long colorValue, AnimationSpec spec, Composer composer) {
        // Throws ClassCastException unless the composer is a ComposerImpl.
        ComposerImpl composerImpl = (ComposerImpl) composer;

        // Every startGroup here is matched by an endGroup in reverse order; an unbalanced pair
        // corrupts the composer's group structure.
        composerImpl.startGroup(-451899108);
        ColorKey colorKey = ColorValue.fromLong(colorValue);
        composerImpl.startGroup(1157296644);
        boolean changed = composerImpl.changed(colorKey);
        Object existing = composerImpl.rememberedValue();
        // The converter is rebuilt only when the color key changed or nothing has been remembered
        // yet; otherwise the stored instance is reused across recompositions.
        if (changed || existing == EmptyMarker.EMPTY) {
            MessageListener spec2 = (MessageListener) ColorItem.converterFactory.invoke(ColorValue.fromLong(colorValue));
            composerImpl.updateRememberedValue(spec2);
            existing = spec2;
        }
        composerImpl.endGroup(false);

        MessageListener spec3 = (MessageListener) existing;
        ValueState animateColor = AnimationHelper.animateValue(
                new ColorValue(colorValue), spec3, spec, null,
                "ColorAnimation", null, composerImpl, 576, 8
        );
        // Closes the outer group opened at the start, after the inner group has already been
        // closed.
        composerImpl.endGroup(false);

        return animateColor;
    }
}
