/*
 * Abstract CredentialManager that routes credential retrieval and creation to the best available
 * provider found by CredentialProviderFactory. Each request looks the provider up anew. When none
 * is found, the request gets a provider-configuration exception through its callback instead of a
 * thrown error. Otherwise the provider receives the request, cancellation signal, executor and
 * callback unchanged and reports its own result through that callback. The file-level suppression
 * permits use of library-internal declarations.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed


import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.CancellationSignal
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProviderFactory
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialProviderConfigurationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import org.json.JSONException
import java.util.concurrent.Executor

@SuppressLint("ObsoleteSdkInt")
internal abstract class ProviderCredentialManager(
    private val context: Context
) : CredentialManager {

    /**
     * The lookup uses the context passed to this call, not the one held from construction.
     */
    @Throws(PackageManager.NameNotFoundException::class, JSONException::class)
    override fun getCredentialAsync(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>
    ) {
        val service = CredentialProviderFactory(context).getBestAvailableProvider()
        // Returning after onError ensures the callback gets exactly one outcome from this method
        // when no provider exists.
        if (service == null) {
            callback.onError(
                GetCredentialProviderConfigurationException(
                    "getCredentialAsync no provider dependencies " +
                            "found - please ensure the desired provider dependencies " +
                            "are added"
                )
            )
            return
        }

        service.onGetCredential(context, request, cancellationSignal, executor, callback)
    }

    /**
     * The provider is found with the constructor context, but the request is handed over with this
     * call's context.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    override fun createCredentialAsync(
        context: Context,
        request: CreateCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>
    ) {
        // The provider is looked up with the context given at construction.
        val service = CredentialProviderFactory(
            this.context
        ).getBestAvailableProvider()

        if (service == null) {
            callback
                .onError(CreateCredentialProviderConfigurationException("createCredentialAsync no provider dependencies " +
                        "found - please ensure the desired provider dependencies " +
                        "are added"))
            return
        }

        // Cancellation and the callback's threading are left entirely to the provider and the
        // given executor.
        service.onCreateCredential(context, request, cancellationSignal, executor, callback)
    }

    companion object
}
