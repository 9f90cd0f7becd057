/*
 * Backup task that first lets the repository refresh its data if needed, then hands the supplier's
 * value to the consumer; awaitAbort does nothing.
 */
package unnamed;

import java.util.function.Consumer;
import java.util.function.Supplier;

import com.hihonor.hncloud.backup.task.base.BackupDbCallable;

public class ProviderConsumerTask extends BackupDbCallable {

    final AppOptionRepository repository;
    final Consumer consumer;
    final Supplier provider;

    public ProviderConsumerTask(AppOptionRepository repository, Consumer consumer, Supplier provider) {
        this.repository = repository;
        this.consumer = consumer;
        this.provider = provider;
    }

    @Override
    public void run() {
        AppOptionRepository unusedInstance = AppOptionRepository.instance;
        this.repository.updateDataIfNeed();
        // The consumer receives whatever the supplier returns, on the thread that runs this task.
        this.consumer.accept(this.provider.get());
    }

    @Override
    public void awaitAbort() {
    }
}
