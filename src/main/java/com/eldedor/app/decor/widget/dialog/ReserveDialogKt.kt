package com.eldedor.app.decor.widget.dialog
