package abilitydata;

/**
 * One argument or return value of an ability call: its data type ("DT_Object", "DT_Integer",
 * "DT_Boolean"), the class name of an object and the value itself.
 */
public class AbilityParam {
    private String dataType;
    private String className;
    private Object value;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setType(String dataType) {
        setDataType(dataType);
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
