package unnamed;

import java.util.function.Consumer;
import java.util.function.Supplier;

import com.hihonor.hncloud.backup.task.base.BackupDbCallable;

/** Backup task: loads the backup config repository when needed, then hands the provider's value to the consumer. */
public class ConfigConsumerTask extends BackupDbCallable {
    final AppConfigRepository repository;
    final Consumer consumer;
    final Supplier provider;

    public ConfigConsumerTask(AppConfigRepository repository, Consumer consumer, Supplier provider) {
        this.repository = repository;
        this.consumer = consumer;
        this.provider = provider;
    }

    @Override
    public void run() {
        this.repository.updateDataIfNeed();
        this.consumer.accept(this.provider.get());
    }
}
