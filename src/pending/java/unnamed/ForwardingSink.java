package unnamed;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/** 转发到另一个 sink 的 sink。
 */
public abstract class ForwardingSink implements Sink2 {
	/**
	 * Kotlin callers get a compile error pointing them to delegate; Java callers get the same
	 * object delegate() returns.
	 */
	@kotlin.Deprecated(level = kotlin.DeprecationLevel.ERROR, message = "moved to val", replaceWith = @kotlin.ReplaceWith(expression = "delegate", imports = {}))
	@NotNull
	@kotlin.jvm.JvmName(name = "-deprecated_delegate")
	public final Sink2 _deprecated_delegate() {
		return delegate;
	}
	
	@NotNull
	private final Sink2 delegate;
	
	/**
	 * The delegate must not be null; this is checked once here and never changes.
	 */
	public ForwardingSink(@NotNull Sink2 delegate) {
		Preconditions2.checkNotNullParameter(delegate, "delegate");
		this.delegate = delegate;
	}


	/**
	 * 关闭委托的 sink。
	 */
	@Override
	public void close() throws IOException {
		delegate.close();
	}

	/**
	 * Returns the sink to which this instance delegates.
	 */
	@NotNull
	@kotlin.jvm.JvmName(name = "delegate")
	public final Sink2 delegate() {
		return delegate;
	}

	/**
	 * 刷新委托的 sink。
	 */
	@Override
	public void flush() throws IOException {
		delegate.flush();
	}

	/**
	 * 返回委托 sink 的超时。
	 */
	@NotNull
	@Override
	public SourceTimeout timeout() {
		return delegate.timeout();
	}

	@NotNull
	@Override
	public String toString() {
		// Produces, for example, "GzipSink(" + delegate + ")", using the subclass name.
		return this.getClass().getSimpleName() + "(" + delegate + ')';
	}

	/**
	 * 将数据写入委托的 sink。
	 *
	 * @param source
	 *            要写入的数据。
	 * @param byteCount
	 *            要写入的字节数。
	 * @throws IOException
	 *             委托的 sink 写入失败时。
	 */
	@Override
	public void write(@NotNull DataBuffer source, long byteCount) throws IOException {
		// Only source is checked; byteCount is passed through unchecked for the delegate to
		// validate.
		Preconditions2.checkNotNullParameter(source, "source");
		delegate.write(source, byteCount);
	}
}
