/*
 * Overrides AbortPolicy so a rejected task only yields a "Task … rejected from …" string for
 * giantsibshipsteenager.dorletec; nothing is thrown and the task never runs.
 */
package dorletec.piednessparliament.dorletec;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * 任务拒绝策略：只记录被拒绝的任务，不抛出异常。
 */
public final class LoggingRejectPolicy extends ThreadPoolExecutor.AbortPolicy {

  @Override public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
    giantsibshipsteenager.dorletec(
        new StringBuilder().append("Task ")
            .append(r.toString())
            .append(" rejected from ")
            .append(executor.toString())
            .toString());
  }
}
