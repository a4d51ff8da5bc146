/*
 * Recomputes the remaining daily uses per feature each time a new SaveCounter arrives, and
 * publishes them in the premium view model's subscription state. create stores the counter on a
 * fresh instance. invokeSuspend caches the counter on the view model, then builds a
 * UsageCounterDelta: all nulls for premium users, or otherwise, for each of nine features, the
 * configured daily limit minus the count used, with null where that feature has no limit. The
 * write uses a compare-and-set loop, so a concurrent update causes the whole delta to be rebuilt
 * from fresh reads of the premium flag and the config.
 */
package app.base;

import app.coroutine.PreferenceHelper;
import app.usage.UsageCounterDelta;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import ixvelio.app.remove.data.SaveCounter;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SyncUsageCounters extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object counter;
    public final PremiumViewModel viewModel;

    public SyncUsageCounters(PremiumViewModel premiumViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = premiumViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SyncUsageCounters syncUsageCounters = new SyncUsageCounters(this.viewModel, continuation);
        syncUsageCounters.counter = value;
        return syncUsageCounters;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The first argument is cast to SaveCounter, so any other type fails here with
        // ClassCastException.
        return ((SyncUsageCounters) create((SaveCounter) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Integer removeObjectLeft;
        Integer enhanceImageLeft;
        Integer restyleLeft;
        Integer animeLeft;
        Integer removeBackgroundLeft;
        Integer skyWizardLeft;
        Integer restorationLeft;
        Integer passportMakerLeft;
        Object current;
        MutableStateFlow mutableStateFlow;
        UsageCounterDelta limit;
        kotlin.ResultKt.throwOnFailure(result);
        SaveCounter saveCounter = (SaveCounter) this.counter;
        PremiumViewModel viewModel = this.viewModel;
        // The counter is stored on the view model before the loop, so it is set once even if the
        // state write is retried.
        viewModel.saveCounter = saveCounter;
        // Remaining uses per feature (daily limit minus used count); all null when no limit applies
        do {
            mutableStateFlow = viewModel.subscriptionState;
            current = mutableStateFlow.getValue();
            UsageCounterDelta previous = (UsageCounterDelta) current;
            // The premium check is made again on every retry, so a status change during a race is
            // picked up.
            if (PreferenceHelper.isPremium()) {
                limit = new UsageCounterDelta(null, null, null, null, null, null, null, null, null);
            } else {
                // intValue truncates a fractional limit, so a configured 2.9 counts as 2.
                Number removeObject = viewModel.getDailyLimitConfig().getRemoveObject();
                if (removeObject != null) {
                    // Worked example: a limit of 3 with 1 use so far gives 2 left. A count above
                    // the limit, say 5 against 3, gives -2, because the result is not clamped at
                    // zero.
                    removeObjectLeft = Integer.valueOf(removeObject.intValue() - saveCounter.getRemoveObject());
                } else {
                    removeObjectLeft = null;
                }
                Number enhanceImage = viewModel.getDailyLimitConfig().getEnhanceImage();
                if (enhanceImage != null) {
                    enhanceImageLeft = Integer.valueOf(enhanceImage.intValue() - saveCounter.getEnhanceImage());
                } else {
                    enhanceImageLeft = null;
                }
                Number restyle = viewModel.getDailyLimitConfig().getRestyle();
                if (restyle != null) {
                    restyleLeft = Integer.valueOf(restyle.intValue() - saveCounter.getRestyle());
                } else {
                    restyleLeft = null;
                }
                Number anime = viewModel.getDailyLimitConfig().getAnime();
                if (anime != null) {
                    animeLeft = Integer.valueOf(anime.intValue() - saveCounter.getAnime());
                } else {
                    animeLeft = null;
                }
                Number removeBackground = viewModel.getDailyLimitConfig().getRemoveBackground();
                if (removeBackground != null) {
                    removeBackgroundLeft = Integer.valueOf(removeBackground.intValue() - saveCounter.getRemoveBackground());
                } else {
                    removeBackgroundLeft = null;
                }
                Number skyWizard = viewModel.getDailyLimitConfig().getSkyWizard();
                if (skyWizard != null) {
                    skyWizardLeft = Integer.valueOf(skyWizard.intValue() - saveCounter.getSkyWizard());
                } else {
                    skyWizardLeft = null;
                }
                Number restoration = viewModel.getDailyLimitConfig().getRestoration();
                if (restoration != null) {
                    restorationLeft = Integer.valueOf(restoration.intValue() - saveCounter.getRestoration());
                } else {
                    restorationLeft = null;
                }
                Number passportMaker = viewModel.getDailyLimitConfig().getPassportMaker();
                if (passportMaker != null) {
                    passportMakerLeft = Integer.valueOf(passportMaker.intValue() - saveCounter.getPassportMaker());
                } else {
                    passportMakerLeft = null;
                }
                Number editor = viewModel.getDailyLimitConfig().getEditor();
                // The editor count follows the same rule: limit minus used, or null without a
                // limit.
                Integer editorLeft = editor != null ? Integer.valueOf(editor.intValue() - saveCounter.getEditor()) : null;
                // All nine arguments are Integer, so swapping two of them would still compile but
                // would silently attach the counts to the wrong features. Keep them in this order.
                limit = new UsageCounterDelta(removeObjectLeft, enhanceImageLeft, restyleLeft, animeLeft, removeBackgroundLeft, skyWizardLeft, restorationLeft, passportMakerLeft, editorLeft);
            }
        } while (!mutableStateFlow.compareAndSet(current, limit));
        return Unit.INSTANCE;
    }
}
