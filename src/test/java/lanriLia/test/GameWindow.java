package lanriLia.test;

import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import lanriLia.base.LanriLiaApp;
import lanriLia.base.LanriLiaStarter;
import lanriLia.base.TI;

/**
 * Test helper: a game window opened by LanriLiaStarter, whose app counts its calls, runs an inner
 * app if given, and runs the test's code on the engine's loop thread between frames.
 */
public final class GameWindow implements LanriLiaApp {
	public final AtomicInteger inits = new AtomicInteger(), runs = new AtomicInteger(), exits = new AtomicInteger();
	public final LanriLiaStarter starter;
	public volatile Runnable eachFrame;
	private final LanriLiaApp app;
	private final Queue<FutureTask<?>> tasks = new ConcurrentLinkedQueue<FutureTask<?>>();
	private final CountDownLatch started = new CountDownLatch(1), ended = new CountDownLatch(1);

	public GameWindow(LanriLiaApp app) throws InterruptedException {
		this.app = app;
		starter = new LanriLiaStarter("test", 640, 480, this);
		starter.start();
		if (!started.await(20, TimeUnit.SECONDS))
			throw new IllegalStateException("the app was not started");
	}

	public void init() {
		inits.incrementAndGet();
		if (app != null) app.init();
		started.countDown();
	}

	public void run() {
		runs.incrementAndGet();
		if (app != null) app.run();
		Runnable r = eachFrame;
		if (r != null) r.run();
		FutureTask<?> t;
		while ((t = tasks.poll()) != null) t.run();
	}

	public void exit() {
		exits.incrementAndGet();
		if (app != null) app.exit();
		ended.countDown();
	}

	/** Runs the code on the loop thread, in the run phase of the next frame. */
	public <T> T call(Callable<T> code) throws Exception {
		FutureTask<T> t = new FutureTask<T>(code);
		tasks.add(t);
		return t.get(20, TimeUnit.SECONDS);
	}

	/** Waits until n more frames have run. */
	public void frames(int n) throws InterruptedException {
		int target = runs.get() + n;
		long end = System.currentTimeMillis() + 20000;
		while (runs.get() < target && System.currentTimeMillis() < end) Thread.sleep(2);
		if (runs.get() < target) throw new IllegalStateException("the loop stopped");
	}

	/** Waits until the run has ended and the frame is disposed. */
	public void awaitEnd() throws InterruptedException {
		if (!ended.await(20, TimeUnit.SECONDS)) throw new IllegalStateException("the run did not end");
		long end = System.currentTimeMillis() + 20000;
		while (starter.isDisplayable() && System.currentTimeMillis() < end) Thread.sleep(5);
	}

	public void close() throws InterruptedException {
		TI.iExit();
		awaitEnd();
	}
}
