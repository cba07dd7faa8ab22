/*
 * Checks that the scheduler runs its tasks in due-time order, drops a canceled task and no longer
 * reports a task as scheduled once it has run. It also checks that a timer fires its target once
 * scheduled, and stays silent after kill even when scheduled again. Latches counted down by the
 * last task or by the timer target let the test wait for the asynchronous runs with bounded
 * timeouts.
 */
package oracle.ewt.thread;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import oracle.ewt.timer.Timer;

import org.junit.jupiter.api.Test;

/**
 * The task scheduler and the timer run their tasks in time order, once, unless canceled.
 */
public class TaskSchedulerTest
{
  @Test
  public void tasksRunInTimeOrderOnceUnlessCanceled() throws Exception
  {
    TaskScheduler scheduler = new TaskScheduler();
    List<String> runs = new CopyOnWriteArrayList<>();
    CountDownLatch done = new CountDownLatch(1);
    Task late = e -> runs.add("late");
    Task early = e -> runs.add("early");
    Task canceled = e -> runs.add("canceled");
    Task last = e -> done.countDown();

    // The run list, read once the 400 ms task has fired, must hold "late" exactly once, so late
    // runs at 150 ms rather than at 10 s.
    scheduler.schedule(late, 10000);
    scheduler.schedule(late, 150);
    scheduler.schedule(early, 20);
    scheduler.schedule(canceled, 50);
    scheduler.schedule(last, 400);
    scheduler.cancel(canceled);
    assertFalse(scheduler.isScheduled(canceled));
    assertTrue(scheduler.isScheduled(late));
    assertTrue(done.await(5, TimeUnit.SECONDS));
    assertEquals(List.of("early", "late"), runs);
    assertFalse(scheduler.isScheduled(late));
  }

  @Test
  public void timerRunsItsTargetUntilKilled() throws Exception
  {
    CountDownLatch ran = new CountDownLatch(1);
    Timer timer = new Timer(ran::countDown);
    timer.schedule(10);
    assertTrue(ran.await(5, TimeUnit.SECONDS));

    CountDownLatch never = new CountDownLatch(1);
    Timer killed = new Timer(never::countDown);
    killed.schedule(50);
    killed.kill();
    // Scheduling after kill must not arm the timer again.
    killed.schedule(0);
    assertFalse(killed.isScheduled());
    assertFalse(never.await(300, TimeUnit.MILLISECONDS));
  }
}
