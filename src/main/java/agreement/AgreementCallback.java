package agreement;

/**
 * 用户协议回调接口。
 */
public interface AgreementCallback {
    /**
     * 用户协议操作结果
     */
    void onResult(boolean isAgreement);
}
