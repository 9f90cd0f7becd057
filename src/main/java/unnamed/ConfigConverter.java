package unnamed;

import com.hihonor.hncloud.bean.ConfigDBBean;
import com.hihonor.hncloud.config.bean.ConfigBean;

/**
 * Single-method conversion from ConfigBean to the ConfigDBBean form stored in the database.
 */
public interface ConfigConverter {
    /**
     * ConfigBean转数据库Bean
     *
     * @param configBean 配置
     * @return 数据库bean
     */
    ConfigDBBean toDbBean(ConfigBean configBean);
}
