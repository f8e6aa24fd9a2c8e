// Stand-in for Retrofit's callback trampoline (DefaultCallAdapterFactory's executor call), which
// Retrofit does not make public, under the invented name the code calls: called members only.
package http;

import retrofit2.Call;

public class AdLoadHelper {
    public abstract static class ExecutorCall<T> implements Call<T> {
        @Override
        public abstract ExecutorCall<T> clone();

        public static class ForwardingCallback {
            public ExecutorCall<?> outer;
        }
    }
}
