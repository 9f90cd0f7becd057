/*
 * Include action that wraps each resolved URL in a UrlHolder pushed on the object stack. begin
 * skips the work when the stack top already holds a URL.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.net.URL;
import java.net.UnknownHostException;

import org.xml.sax.Attributes;

/**
 * include 动作：对象栈顶已有带 URL 的对象时跳过处理，否则交给父类处理。
 */
public final class IncludeAction extends BaseIncludeAction {
 
	@Override
	public final void begin(InterpretationContext ec, String name,
			 Attributes attributes) {
	  // 对象栈顶若已压入带URL的对象，则不再处理
	  URL url = null;
	  // The stack is peeked only when it is non-empty. A top that is not a UrlHolder, or holds a
	  // null URL, still goes to the parent.
	  if (!ec.objectStack.isEmpty()) {
		  Object top = ec.objectStack.peek();
		  if (top instanceof UrlHolder) {
			  url = ((UrlHolder) top).url;
		  }
	  }
	  if (url != null)
		  return;
	  super.begin(ec, name, attributes);
	}
  
	@Override
	public final void error(final String errMsg, final Exception ex) {
		// No exception, a missing file or an unknown host is logged as info; any other failure is
		// logged as a warning with the exception.
		if (null == ex || ex instanceof FileNotFoundException || ex instanceof UnknownHostException) {
			addInfo(errMsg);
		} else {
			addWarn(errMsg, ex);
		}
		
	}
	/**
	 * 将给定的URL包装后压入对象栈
	 */
	@Override
	public final void handleInclude(InterpretationContext ec, URL url) {
		UrlHolder ios = new UrlHolder();
		ios.url = url;
		ec.pushObject(ios);
	}

}
