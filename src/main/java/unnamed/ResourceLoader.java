package unnamed;

import android.content.res.Resources;

import java.io.IOException;

/**
 * 资源加载器
 *
 */
public interface ResourceLoader {
    /**
     * 加载资源
     *
     * @param resources 资源对象
     * @param id 资源id
     * @param theme 主题
     * @return Object
     */
    Object loadFromResource(Resources resources, int id, Resources.Theme theme);

    /**
     * 写入数据
     *
     * @param data 数据
     * @throws IOException IO异常
     */
    void write(Object data) throws IOException;

    /**
     * 获取资源类型
     *
     * @return 资源类型
     */
    Class getResourceType();
}
