// Stand-in for B4AException of the B4A runtime (Basic4Android's core library, not to be had here):
// an exception as a B4A object.
package anywheresoftware.b4a.objects;

public class B4AException {
	private final Throwable exception;

	public B4AException(Throwable exception) {
		this.exception = exception;
	}

	public Throwable getObject() {
		return exception;
	}

	@Override
	public String toString() {
		return String.valueOf(exception);
	}
}
