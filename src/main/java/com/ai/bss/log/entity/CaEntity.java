/*
 * JPA entity for rows of the ca table, holding a certificate's name, file type and password as
 * ordinary columns. CaServerImpl reads the row with the highest id.
 */
package com.ai.bss.log.entity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;

/**
 * 设备证书
 */
@Entity
@Table(name = "ca")
public class CaEntity {

    /**
     * Identity-generated key. It also decides which row findFirstByOrderByIdDesc treats as newest:
     * the highest id wins, not any date.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String caName;
    private String fileType;
    private String caPassword;

    public String getCaName() {
        return caName;
    }

    public void setCaName(String caName) {
        this.caName = caName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getCaPassword() {
        return caPassword;
    }

    public void setCaPassword(String caPassword) {
        this.caPassword = caPassword;
    }
}
