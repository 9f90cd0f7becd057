/*
 * Room DAO for the cbk_app_data_detail table. Each row describes one file or directory, with its
 * root, path, size, node_type, source and the text columns data1, data4, data5 and reference. Most
 * queries select rows by these columns. data4 is compared with the '0' and '1' strings that
 * PmsMetaStatus defines, and data1 and data5 are matched against uuid strings. reference receives
 * a uuid through setTinyReferenceByData1OrData5, and afterwards batchQueryDataByTarUuid and
 * getSmallFileCountByTarUuid find rows by it. Large reads page either by id range or by limit and
 * offset ordered by id, and node_type 5 is left out of the non-directory counts.
 */
package com.hihonor.hncloud.backup.backup.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataDetail

import unnamed.RootNodeSummary

/**
 * 备份明细数据dao
 */
@Dao
interface BackupAppDataDetailDao {
    /** queryCount */
    @Query("select count(1) from cbk_app_data_detail")
    fun queryCount(): Int

    /** insert */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<BackupAppDataDetail>): LongArray

    /** update */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(list: Collection<BackupAppDataDetail>): Int

    /**
     * update detail size
     *
     * @param id detail id
     * @param size update size
     * @return int
     */
    @Query("update cbk_app_data_detail set size = :size WHERE id = :id")
    fun updateDetailSizeById(
        id: Int,
        size: Long,
    ): Int

    /** clear */
    @Query("DELETE FROM cbk_app_data_detail")
    fun clear(): Int

    /**
     * Loads the entire table into one list with a single query. batchQuery returns the same rows
     * ordered by id in limit/offset pages, which keeps memory bounded.
     */
    @Query("select * from cbk_app_data_detail")
    fun getAll(): List<BackupAppDataDetail>

    /**
     * query copied files for tar
     */
    @Query(
        "SELECT * FROM cbk_app_data_detail where data4='1' and (data1 = '' or data1 is null) and " +
            "(data5 = '' or data5 is null) and (reference = '' or reference is null) and id>=:minIndex " +
            "and id <=:maxIndex order by id asc limit :limit",
    )
    /**
     * A row qualifies only when data4 is '1' and data1, data5 and reference are all blank or null;
     * a blank string and null count alike. Paging follows id instead of an offset: rows come back
     * in ascending id between minIndex and maxIndex inclusive, capped at limit. For example, with
     * bounds 10 and 500 and limit 100, at most 100 rows come back; if the last has id 240, the
     * next page starts at minIndex 241. A row that leaves the filter between calls, such as one
     * whose data5 is set by updatePackingTarData5, therefore cannot shift later pages the way it
     * would shift an offset.
     */
    fun queryCopiedFilesLimit(
        limit: Int,
        minIndex: Int,
        maxIndex: Int,
    ): List<BackupAppDataDetail>

    /**
     * query max index of copied files for tar(as collecting boundary)
     */
    @Query(
        "SELECT id FROM cbk_app_data_detail where data4='1' and (data1 = '' or data1 is null) and " +
            "(data5 = '' or data5 is null) and (reference = '' or reference is null) order by id desc limit 1",
    )
    /**
     * Uses exactly the same WHERE clause as queryCopiedFilesLimit, so the id returned here is a
     * valid maxIndex for paging it. Any matching row that gets a higher id after this call falls
     * outside that bound.
     */
    fun queryCopiedFilesMaxIndex(): Int

    /**
     * query min index of copied files for tar(as collecting boundary)
     */
    @Query(
        "SELECT id FROM cbk_app_data_detail where data4='1' and (data1 = '' or data1 is null) and " +
            "(data5 = '' or data5 is null) and (reference = '' or reference is null) order by id asc limit 1",
    )
    /**
     * Mirrors queryCopiedFilesMaxIndex in ascending order and gives the lowest matching id to
     * start paging from. Both bound queries must keep the same filter as queryCopiedFilesLimit;
     * otherwise the range can skip rows or start on ids that never match.
     */
    fun queryCopiedFilesMinIndex(): Int

    /**
     * query uncopied files for tar
     */
    @Query(
        "SELECT * FROM cbk_app_data_detail where root=:root and (data4 = '' or data4 = '0' or data4 is null) " +
            "and (data1 = '' or data1 is null) and (data5 = '' or data5 is null) and id>=:startIndex order by id asc limit :limit",
    )
    /**
     * Treats data4 that is blank, '0' (the value of PmsMetaStatus.STATUS_DEFAULT) or null as not
     * yet copied, limited to one root. Unlike the copied-file queries, it ignores reference and
     * has no upper id bound. startIndex is inclusive, so the next page starts at the last returned
     * id plus one. The parameter order (root, startIndex, limit) differs from
     * queryCopiedFilesLimit (limit, minIndex, maxIndex).
     */
    fun queryUnCopiedFilesLimit(
        root: String,
        startIndex: Int,
        limit: Int,
    ): List<BackupAppDataDetail>

    /**
     * 查询指定根目录下小文件总大小
     *
     * @param root 指定目录
     */
    @Query("select SUM(size) from cbk_app_data_detail where root = :root and node_type = 7")
    fun queryTinyFileSizeByRoot(root: String): Long

    /**
     * 查询指定根目录下非目录文件数量
     *
     * @param root 指定目录
     */
    @Query("select count(1) from cbk_app_data_detail where root = :root and node_type != 5")
    fun queryFileCountExceptDirByRoot(root: String): Int

    /**
     * 查询非目录文件数量
     */
    @Query("select count(1) from cbk_app_data_detail where node_type != 5")
    fun getDetailFilesCount(): Int

    /**
     * 查询source不为1的文件数量
     */
    @Query(
        "select count(1) from cbk_app_data_detail where source != 1",
    )
    /**
     * Counts rows whose source is not 1, directories included, whereas getDetailFilesCount skips
     * node_type 5. Under SQL comparison rules a row with a null source is not counted, because
     * source != 1 is then unknown rather than true.
     */
    fun getSystemAppFileCount(): Int

    /**
     * 批量查询detail表
     */
    @Query("select * from cbk_app_data_detail order by id limit :limit offset :offset")
    fun batchQuery(
        limit: Long,
        offset: Long,
    ): List<BackupAppDataDetail>

    /**
     * query max size of tiny files(node_type == 7)
     */
    @Query("select size from cbk_app_data_detail where node_type = 7 order by size desc limit 1")
    fun queryMaxTinyFileSize(): Long

    /**
     * query the largest file with node_type == 6 under root
     */
    @Query("select * from cbk_app_data_detail where root = :root and node_type = 6 ORDER BY size DESC LIMIT 1")
    fun queryMaxCommonFileSizeByRoot(root: String): BackupAppDataDetail?

    /**
     * query tiny file(node_type == 7) min modify time
     */
    @Query("SELECT modify_time FROM cbk_app_data_detail where node_type = 7 order by modify_time asc limit 1")
    fun queryTinyMinModifyTime(): Long

    /**
     * Sets the reference field of tiny files that are not yet associated with tar
     */
    @Query("update cbk_app_data_detail set reference = case when data1 in (:uuids) then data1 when data5 in (:uuids) then data5 else reference end")
    fun setTinyReferenceByData1OrData5(uuids: List<String>): Int

    /**
     * queryFileSizeByRoot
     */
    @Query("select SUM(size) from cbk_app_data_detail where root = :root")
    fun queryFileSizeByRoot(root: String): Long

    /**
     * upsert
     */
    @Upsert
    fun upsert(list: List<BackupAppDataDetail>): LongArray

    /**
     * 删除记录
     */
    @Delete
    fun delete(metaList: List<BackupAppDataDetail>): Int

    /**
     * 删除指定记录
     */
    @Delete
    fun delete(meta: BackupAppDataDetail): Int

    /**
     * update packing tar data5
     *
     * @param uuid uuid
     * @param ids ids
     * @return 影响行数
     */
    @Query("update cbk_app_data_detail set data5 =:uuid WHERE id in (:ids)")
    fun updatePackingTarData5(
        uuid: String,
        ids: List<Int>,
    ): Int

    /**
     * query tiny file which scanner not handle
     *
     */
    @Query("select * from cbk_app_data_detail where node_type = 7 and data5 =:data5 order by id limit :limit offset :offset")
    fun batchQueryTinyWithData5(
        data5: String,
        limit: Long,
        offset: Long,
    ): List<BackupAppDataDetail>

    /**
     * query data from a tar
     *
     */
    @Query("select * from cbk_app_data_detail where reference=:uuid order by id limit :limit offset :offset")
    fun batchQueryDataByTarUuid(
        uuid: String,
        limit: Long,
        offset: Long,
    ): List<BackupAppDataDetail>

    /**
     * update node type by file size
     */
    @Query("update cbk_app_data_detail SET node_type = :nodeType WHERE size < :fileSize AND source IN (:sources) AND node_type != 5")
    fun updateNodeTypeByFileSize(
        nodeType: Int,
        fileSize: Long,
        sources: List<Int>,
    )

    /**
     * queryTinyCountWithData5
     *
     */
    @Query("select count(1) from cbk_app_data_detail where node_type = 7 and data5 =:data5")
    fun queryTinyCountWithData5(data5: String): Int

    /**
     * batchQueryTinyNoData1
     *
     */
    @Query("select * from cbk_app_data_detail where node_type = 7 and (data1 = '' or data1 is null) order by id limit :limit offset :offset")
    fun batchQueryTinyNoData1(
        limit: Long,
        offset: Long,
    ): List<BackupAppDataDetail>

    /**
     * queryTinyCountNoData1
     */
    @Query("select count(1) from cbk_app_data_detail where node_type = 7 and (data1 = '' or data1 is null)")
    fun queryTinyCountNoData1(): Int

    /**
     * getCountAndTotalSizeForRoot
     *
     */

    @Query("SELECT node_type AS nodeType, root, COUNT(*) AS fileCount, SUM(size) AS fileTotalSize FROM cbk_app_data_detail group by node_type, root")
    fun getCountAndTotalSizeForRoot(): List<RootNodeSummary>

    /**
     * 根据文件名批量查询重要文件信息
     *
     * @param fileNames List<String>
     */
    @Query("SELECT * FROM cbk_app_data_detail where name in (:fileNames)")
    fun queryImportantFilesByNames(fileNames: List<String>): List<BackupAppDataDetail>

    /**
     * queryTinyFileCountByRoot
     *
     */
    @Query("select count(1) from cbk_app_data_detail where root = :root and node_type = 7")
    fun queryTinyFileCountByRoot(root: String): Int

    /**
     * resetTinyData1
     */
    @Query("update cbk_app_data_detail set data1 = NULL WHERE data1 in (:data1s)")
    fun resetTinyData1(data1s: List<String>): Int

    /**
     * querySpecialFilesByLikePathAndDir
     * @param containPath String
     * @param containDir String
     * @return List<BackupAppDataDetail>
     */
    @Query("SELECT * FROM cbk_app_data_detail where root='/sdata' and path like '%'||:containPath||'%' and path like '%'||:containDir||'%'")
    fun querySpecialFilesByLikePathAndDir(
        containPath: String,
        containDir: String,
    ): List<BackupAppDataDetail>

    /**
     * querySdcardRecordCount
     *
     */
    @Query("select count(1) from cbk_app_data_detail where root = '/scard'")
    fun querySdcardRecordCount(): Int

    /**
     * batchQuerySdcardRecord
     *
     */
    @Query("select * from cbk_app_data_detail where root = '/scard' order by id limit :limit offset :offset")
    fun batchQuerySdcardRecord(
        limit: Long,
        offset: Long,
    ): List<BackupAppDataDetail>

    /**
     * getSourceList
     *
     */
    @Query("select distinct source from cbk_app_data_detail")
    fun getSourceList(): List<Int>

    /**
     * queryByPage
     *
     */
    @Query("select * from cbk_app_data_detail where node_type=:nodeType order by id limit :pageSize offset :offset")
    fun getFileDirs(
        offset: Int,
        pageSize: Int,
        nodeType: Int,
    ): List<BackupAppDataDetail>

    /**
     * getSmallFileCountByTarUuid
     *
     */
    @Query("select count(1) from cbk_app_data_detail where reference=:uuid")
    fun getSmallFileCountByTarUuid(uuid: String): Int

    /**
     * queryNormalFileCount
     *
     */
    @Query("select count(1) from cbk_app_data_detail where size > :size")
    fun queryNormalFileCount(size: Long): Int

    /** deleteByIds */
    @Query("delete from cbk_app_data_detail where id in (:ids)")
    fun deleteByIds(ids: List<Int?>): Int
}
