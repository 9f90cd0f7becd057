/*
 * One download response: a public key sent by the server plus the returned records as DownloadData
 * rows.
 */
package com.hihonor.android.hncloud.bean;

import java.io.Serializable;
import java.util.List;

public class DataDownloadBean implements Serializable {

    /**
     * 服务器端下发公钥
     */
    private String publicKey;

    /**
     * 云端返回的列表
     */
    private List<DownloadData> rows;

    public String getPublicKey() {
        return publicKey;
    }

    public List<DownloadData> getRows() {
        return rows;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public void setRows(List<DownloadData> rows) {
        this.rows = rows;
    }

    /**
     * Includes the key and each row's own toString, so logging this writes the key and every row's
     * data field.
     */
    @Override
    public String toString() {
        return "DataDownloadBean{"
                + "publicKey='" + publicKey + '\''
                + ", rows=" + rows
                + '}';
    }
}
