// Stand-in for the maker's library com.ai.abc: a small working replacement, not the original.
package com.ai.abc.apimapping.model.binary;

public class BinarySegment {

    private String fieldName;
    private String description;
    /** length in bytes */
    private int length;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
