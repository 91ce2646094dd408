/*
 * Maps each SlothMethod to the command performer injected for it, so callers asking this binder
 * for a method get the matching performer, or null for any method without one here. The when
 * expression produces performers with differing data types, and the result is then cast unchecked
 * to the caller's requested type D. Because of type erasure, the cast is not checked at runtime.
 * The caller must pick a D that matches the bound performer's data type, or the mismatch surfaces
 * only where that data is used.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.sloth.command.SessionParamsCommandPerformer
import com.yandex.passport.sloth.command.SlothMethod
import com.yandex.passport.sloth.dependencies.CommandBinder

/**
 * Registry to provide all available and supported commands
 */
internal class CommandPerformerRegistry(
  private val getCustomEulaStrings: GetCustomEulaStringsCommandPerformer,
  private val getOtp: GetOtpCommandPerformer,
  private val getPhoneRegionCode: GetPhoneRegionCodeCommandPerformer,
  private val getSms: GetSmsCommandPerformer,
  private val getSmsDebug: DebugOnlyGetSmsVerificationHashPerformer,
  private val getXTokenClientId: GetXTokenClientIdCommandPerformer,
  private val requestLoginCredentials: RequestLoginCredentialsCommandPerformer,
  private val requestMagicLinkParams: RequestMagicLinkParamsCommandPerformer,
  private val requestSavedExperiments: RequestSavedExperimentsCommandPerformer,
  private val saveLoginCredentials: SaveLoginCredentialsCommandPerformer,
  private val webAuthNAuthPerformer: WebAuthNAuthPerformer,
  private val webAuthNRegisterPerformer: WebAuthNRegisterPerformer,
  private val webAuthNAvailabilityPerformer: WebAuthNAvailabilityPerformer,
) : CommandBinder {

  /**
   * The suppression covers the final cast of the whole when. Any SlothMethod not listed falls
   * through to else and yields null, which tells the caller the method is unsupported.
   */
  @Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments")
  override fun <D> bind(method: SlothMethod): SessionParamsCommandPerformer<D>? = when (method) {
    SlothMethod.GetCustomEulaStrings -> getCustomEulaStrings
    SlothMethod.GetOtp -> getOtp
    SlothMethod.GetPhoneRegionCode -> getPhoneRegionCode
    SlothMethod.GetSms -> getSms
    SlothMethod.DebugOnlyGetVerificationHashForSms -> getSmsDebug
    SlothMethod.GetXTokenClientId -> getXTokenClientId
    SlothMethod.RequestLoginCredentials -> requestLoginCredentials
    SlothMethod.RequestMagicLinkParams -> requestMagicLinkParams
    SlothMethod.RequestSavedExperiments -> requestSavedExperiments
    SlothMethod.SaveLoginCredentials -> saveLoginCredentials
    SlothMethod.WebAuthNAuth -> webAuthNAuthPerformer
    SlothMethod.WebAuthNRegister -> webAuthNRegisterPerformer
    SlothMethod.WebAuthNAvailability -> webAuthNAvailabilityPerformer

    else -> null
  } as SessionParamsCommandPerformer<D>?
}
