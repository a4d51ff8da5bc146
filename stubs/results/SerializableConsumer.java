// Stand-in for a consumer of serializable results inside an SDK that R8 merged into the app (no served artifact has
// it under any name here); app/tasks/GenericDispatchTask calls its static step, which hands the value to the consumer.
package results;

import java.io.Serializable;

public interface SerializableConsumer {
    void accept(Serializable value);

    static void accept(SerializableConsumer consumer, Serializable value) {
        consumer.accept(value);
    }
}
