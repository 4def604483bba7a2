/*
 * Receives signature pad events and ignores all three, so signing triggers no extra action.
 */
package com.calmeno.ssfc.app.ui.activity.network

import com.github.gcacace.signaturepad.views.SignaturePad

class SignaturePadListener : SignaturePad.OnSignedListener {

    override fun onStartSigning() {
    }

    override fun onSigned() {
    }

    override fun onClear() {
    }
}
