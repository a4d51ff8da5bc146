/*
 * A coroutine body that collects every face id from the view model's open face responses. It
 * launches one image-loading coroutine per id on the default dispatcher, in the scope it was
 * started with. It returns without waiting for those loads, which run as children of that scope.
 */
package app.enhance;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import ixvelio.app.remove.network.model.AdditionFaceResponse;

public final class LoadFacesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The receiver scope captured in create; each per-face launch uses it.
     */
    public Object scope;
    public final EnhanceViewModel viewModel;

    public LoadFacesAction(EnhanceViewModel enhanceViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = enhanceViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadFacesAction action = new LoadFacesAction(this.viewModel, continuation);
        // Keeps the scope passed in so invokeSuspend can launch into it.
        action.scope = obj;
        return action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadFacesAction action = (LoadFacesAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope launchScope = (CoroutineScope) this.scope;
        EnhanceViewModel viewModel = this.viewModel;
        Iterable faceResponses = (Iterable) viewModel.getOpenFace();
        // Presizes the list to the response count, or to 10 when the source is not a collection.
        ArrayList faceLists = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(faceResponses, 10));
        for (AdditionFaceResponse response : (Iterable<AdditionFaceResponse>) faceResponses) {
            List faces = response.getFaces();
            // A response with no faces adds an empty list instead of a null. For example,
            // responses holding [a, b], null and [c] flatten to a, b, c and launch three loads.
            if (faces == null) {
                faces = EmptyList.INSTANCE;
            }
            faceLists.add(faces);
        }
        int index = 0;
        for (Object item : CollectionsKt.flatten(faceLists)) {
            int nextIndex = index + 1;
            // Throws if more items than Int.MAX_VALUE make the counter wrap negative.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String faceId = (String) item;
            // loads each detected face image on the default dispatcher
            BuildersKt.launch(launchScope, Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadImageCoroutine(viewModel, faceId, null));
            index = nextIndex;
        }
        return Unit.INSTANCE;
    }
}
