/*
 * Adds one typed payload to the code and msg from BaseModel.
 */
package xin.wenbo.fengwang.model;

/**
 * 返回单个数据
 */
public class DataModel<T> extends BaseModel {

    private T data;

    public T getData() {
        return data;
    }
}
