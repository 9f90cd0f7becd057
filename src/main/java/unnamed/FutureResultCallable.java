/*
 * Each call returns whatever FutureResult.create() yields; the callable holds no state.
 */
package unnamed;

import com.hihonor.dlinstall.data.FutureResult;

import java.util.concurrent.Callable;

/**
 * 通过 FutureResult 的工厂方法取得结果的 Callable。
 */
public final class FutureResultCallable implements Callable {

	@Override
	public final Object call() {
		return FutureResult.create();
	}

}
