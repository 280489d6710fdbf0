package com.elvirio.base.bean.api.user;

import java.io.Serializable;

/**
 * A note module (a tab of the note list): its id and name. Two modules are equal when their ids
 * are equal.
 */
public class ModuleList implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModuleList)) {
            return false;
        }
        Integer other = ((ModuleList) obj).id;
        return id == null ? other == null : id.equals(other);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
