/*
 * Opens the premium screen as a popup with the source splash_screen, stores the current time under
 * LAST_TIME_SHOW_POPUP_PREMIUM, and then calls onDone. The steps run in that order, so if
 * startActivity throws, neither the timestamp nor the callback happens. create and invoke follow
 * the coroutine lambda pattern: each launch gets a fresh instance with the same context and
 * callback.
 */
package app.banner;

import android.content.Context;
import app.billing.PremiumEntryMode;
import appcontext.AppContextHolder;
import app.coroutine.PreferenceHelper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import navigation.DialogFactory;

public final class ShowSplashPremiumCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    public final Function0 onDone;

    public ShowSplashPremiumCoroutine(Context context, Function0 onDone, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.onDone = onDone;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowSplashPremiumCoroutine(this.context, this.onDone, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ShowSplashPremiumCoroutine) create((kotlinx.coroutines.CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        this.context.startActivity(DialogFactory.premiumIntent(this.context, "splash_screen", PremiumEntryMode.POPUP));
        // The value stored is System.currentTimeMillis, in milliseconds since the epoch, and it is
        // written to the application context rather than the given one.
        PreferenceHelper.putLong(System.currentTimeMillis(), AppContextHolder.get(), "LAST_TIME_SHOW_POPUP_PREMIUM");
        this.onDone.invoke();
        return Unit.INSTANCE;
    }
}
