/*
 * Holds one URL string that any code can read but only this object can change.
 */
package com.eldedor.app.decor.page.main.design.pack

object AdClass {

    var url = "https://m.decor.example/decorapp/decoration-secret/index?title=装修必看秘籍"
        private set
}
