/*
 * Named callback that receives two lists; the interface fixes no relation between them.
 */
package unnamed;

import java.util.List;

/**带名称、接收两个列表的回调接口。
 */
public interface NamedListCallback {
    String getName();
    
    void apply(List result1, List result2);
}
