package dorletec.piednessparliament.dorletec;

/**
 * 异常处理句柄
 */

public interface ExceptionHandler {

  /**
   * 捕获异常后该如何处理
   *
   * @param throwable 异常堆栈
   */
  void onHandleException(Throwable throwable);
}
