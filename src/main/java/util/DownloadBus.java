package util;

/**
 * The name BookDetailPresenter posts download tasks under: the app's one EventBus, on which the
 * download service listens.
 */
public class DownloadBus extends EventBus {
}
