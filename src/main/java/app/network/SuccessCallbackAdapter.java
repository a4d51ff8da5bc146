package app.network;

import app.callbacks.TaskSuccessHandler;
import app.functions.UnaryFunction;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SuccessCallbackAdapter implements OnSuccessListener {
    public final UnaryFunction callback;

    public SuccessCallbackAdapter(TaskSuccessHandler callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        this.callback.invoke(obj);
    }
}
