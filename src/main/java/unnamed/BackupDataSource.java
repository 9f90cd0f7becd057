package unnamed;

import java.util.List;

/**
 * Stores DnsData records and looks them up by host name.
 */
public interface BackupDataSource {

    /**
     * 按host查询
     * @param host 域名
     * @return 查询结果
     */
    DnsData findById(String host);

    /**
     * 保存全部数据
     * @param hosts 待保存数据
     */
    void saveAll(List hosts);

}
