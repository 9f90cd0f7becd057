/*
 * Runnable that puts the coupon list from a DataInfoStatus into the coupons adapter or the
 * redeemed adapter, whichever matches the presenter model's couponType. It then calls load on the
 * model's loader, and NBS instrumentation marks the start and end of run.
 */
package unnamed;

import com.hihonor.hncloud.vippay.constants.CardCouponsType;
import com.hihonor.hncloud.vippay.data.bean.DataInfoStatus;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class CouponRefreshTask implements Runnable {
   public transient NBSRunnableInspect nbsHandler;
   final DataInfoStatus couponDataInfoStatus;
   final CouponListPresenter presenter;

   public CouponRefreshTask(CouponListPresenter presenter, DataInfoStatus couponDataInfoStatus) {
      this.nbsHandler = new NBSRunnableInspect();
      this.presenter = presenter;
      this.couponDataInfoStatus = couponDataInfoStatus;
   }

   @Override
   public void run() {
      NBSRunnableInstrumentation.preRunMethod(this);
      // A couponType matching neither type updates no adapter, but load still runs.
      if (this.presenter.model.couponType == CardCouponsType.COUPONS_TYPE.getType()) {
         this.presenter.model.couponsAdapter.setItems(this.couponDataInfoStatus.getInfoList());
      } else if (this.presenter.model.couponType == CardCouponsType.REDEEMED_TYPE.getType()) {
         this.presenter.model.redeemedAdapter.setItems(this.couponDataInfoStatus.getInfoList());
      }

      this.presenter.model.loader.load();
      NBSRunnableInstrumentation.sufRunMethod(this);
   }
}
