/*
 * Pairs a payload of type T with a group id and an ItemType; the ItemType constants carry the int
 * values 0, 1 and 2 in declaration order.
 */
package com.hihonor.hncloud.vippay.data.bean;

public class DataItem<T> {
    private int GroupId;

    private ItemType itemType;

    private T data;

    public T getData() {
        return data;
    }

    public int getGroupId() {
        return GroupId;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public void setData(T t) {
        this.data = t;
    }

    public void setGroupId(int groupId) {
        this.GroupId = groupId;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("DataItem{GroupId=");
        stringBuilder.append(this.GroupId);
        stringBuilder.append(", itemType=");
        stringBuilder.append(this.itemType);
        stringBuilder.append(", data=");
        stringBuilder.append(this.data);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    public enum ItemType {
        LOADING_FOOTOR(0),
        COMMON_TYPE(1),
        LOADING_FAIL_FOOTOR(2);

        public int value;

        ItemType(int i) {
            this.value = i;
        }
    }
}
