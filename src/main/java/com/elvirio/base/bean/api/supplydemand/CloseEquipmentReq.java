/*
 * Collects the fields sent to close equipments: a numeric id, the equipment ids joined into one
 * string, a numeric type and a reason text.
 */
package com.elvirio.base.bean.api.supplydemand;

import com.elvirio.base.bean.api.BaseReq;

/**
 * Request of supplyDemand/closeEquipment: the equipments (comma separated ids) to close, and why.
 */
public class CloseEquipmentReq extends BaseReq {
    private static final long serialVersionUID = 1L;

    private long id;
    /**
     * One string of ids joined by commas, for example "3,7,12" for three equipments, not a list.
     */
    private String equipmentIds;
    /**
     * Primitive, so it is 0 when never set.
     */
    private int type;
    private String reason;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEquipmentIds() {
        return equipmentIds;
    }

    public void setEquipmentIds(String equipmentIds) {
        this.equipmentIds = equipmentIds;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
