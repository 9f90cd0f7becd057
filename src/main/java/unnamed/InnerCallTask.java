/*
 * Task that, when run, asks the shared SecretKeyManager instance to process its secret key with a
 * false argument.
 */
package unnamed;

import com.hihonor.hncloud.base.exception.CException;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class InnerCallTask extends FixedTask {
    final SecretKeyManager this$0;

    public InnerCallTask(SecretKeyManager secretKeyManager) {
        this.this$0 = secretKeyManager;
    }

    @Override
    public void call() throws CException, Exception {
        // The instrumentation hooks bracket the call; the closing hook is reached only when
        // processSecretKey returns normally.
        NBSRunnableInstrumentation.preRunMethod(this);
        SecretKeyManager.INSTANCE.processSecretKey(false);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
