/*
 * Runs one database update on a recovery record as a Supplier. Operation 0 writes value as the
 * record's status; any other operation writes it as the record's error code. get returns whatever
 * the DAO call returns.
 */
package unnamed;

import java.util.function.Supplier;

public final class RecordUpdateTask implements Supplier {

   public final int operation;
   public final RecoverDbRepository repository;
   public final String recordId;
   public final int value;

   public RecordUpdateTask(RecoverDbRepository repository, String recordId, int value, int operation) {
      this.operation = operation;
      this.repository = repository;
      this.recordId = recordId;
      this.value = value;
   }

   @Override
   public final Object get() {
      switch(this.operation) {
      case 0:
         return this.repository.recordDao.updateRecordStatus(this.recordId, this.value);
      default:
         return this.repository.recordDao.updateRecordErrorCode(this.recordId, this.value);
      }
   }
}
