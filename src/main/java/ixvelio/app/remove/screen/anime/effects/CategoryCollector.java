/*
 * Passes each collected category value of an EffectFragment to the fragment's current
 * EffectsEpoxyController as its effect list. create stores the value in a fresh instance, and
 * invoke runs the body at once, never suspending, and returns Unit.
 */
package ixvelio.app.remove.screen.anime.effects;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class CategoryCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Value given to create; invokeSuspend reads it back as a FilterItem, which may be null.
     */
    public Object category;
    public final EffectFragment this$0;

    public CategoryCollector(EffectFragment effectFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = effectFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CategoryCollector categoryCollector = new CategoryCollector(this.this$0, continuation);
        categoryCollector.category = obj;
        return categoryCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast to FilterItem means each collected value must be a FilterItem or null.
        CategoryCollector categoryCollector = (CategoryCollector) create((FilterItem) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        categoryCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure result, this rethrows it and no update runs.
        kotlin.ResultKt.throwOnFailure(obj);
        FilterItem filterItem = (FilterItem) this.category;
        int i = EffectFragment.initMarker;
        // The controller is read from controllerFlow on each update, so if the flow's controller
        // is replaced, the new one gets later lists.
        EffectsEpoxyController effectsEpoxyController = (EffectsEpoxyController) this.this$0.controllerFlow.getValue();
        List list = null;
        if (filterItem != null) {
            list = filterItem.enableFaceRegion;
        }
        // A null category, or a null enableFaceRegion, gives the controller an empty list instead
        // of null.
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        effectsEpoxyController.setEffects(list);
        return Unit.INSTANCE;
    }
}
