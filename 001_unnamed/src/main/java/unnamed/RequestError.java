package unnamed;

import com.android.volley.VolleyError;

/** Why a request to the catalogue server failed. */
public class RequestError extends VolleyError {
    private static final long serialVersionUID = 1L;

    RequestError(VolleyError cause) {
        super(cause);
    }
}
